/*
 * Helpers for sending mail through an intent. One writes a byte array to a file under the exchange
 * directory's attachments folder and returns its absolute path, or null on failure. The other
 * builds a SEND or SEND_MULTIPLE intent with recipients, subject, text, HTML and attachment
 * content URIs, then starts it through App.startIntent. On API 33 and up it starts it through a
 * chooser. Paths returned by the first can be passed as attachments to the second.
 */
package com.e1c.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

class MailToolsImpl
{
    public static String createFileFromBinaryData(byte[] data, String fileName, String mimeType)
    {
        try
        {
            String directory = Utils.getExchangeDirectory() + "/attachments/";
            // The result of mkdirs is not checked. If the folder is missing, the file creation
            // below fails and the method returns null.
            new File(directory).mkdirs();
            // A nameless file is named after the current time in milliseconds, plus the MIME
            // type's extension when one is known. For example, 12345 and image/png give
            // "12345.png", and an unknown type gives "12345".
            if ((fileName == null) || (fileName.isEmpty()))
            {
                fileName = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                String timestamp = "" + new Date().getTime();
                if ((fileName == null) || (fileName.isEmpty())) {
                    fileName = timestamp;
                } else {
                    fileName = timestamp + "." + fileName;
                }
            }
            // The name is appended as given, and an existing file of that name is overwritten
            // because FileOutputStream truncates it.
            File file = new File(directory + fileName);
            if ((!file.exists()) && (!file.createNewFile())) {
                return null;
            }
            // try-with-resources closes the stream even when the write throws, and the exception
            // then leads to the null result.
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(data);
            }
            return file.getAbsolutePath();
        }
        catch (FileNotFoundException e)
        {
            // Both catches only print the stack trace and fall through to return null.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static void sendEmail(String[] to, String[] cc, String[] bcc, String subject, String body, String htmlBody, String[] attachments, String chooserTitle)
    {
        File file;
        Intent intent;
        // attachments must not be null. Any non-empty array selects SEND_MULTIPLE, even if every
        // path is then skipped as null, missing or unreadable, which leaves an empty list.
        if (attachments.length > 0)
        {
            ArrayList uris = new ArrayList();
            intent = new Intent("android.intent.action.SEND_MULTIPLE");
            for (String path : attachments) {
                if (path != null)
                {
                    file = new File(path);
                    if ((file.exists()) && (file.canRead())) {
                        // Files are shared as content URIs, which the read-permission flag below
                        // makes readable to the mail app.
                        uris.add(ExFileProvider.getUriForPath(App.sActivity, file.getAbsolutePath()));
                    }
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
        }
        else
        {
            intent = new Intent("android.intent.action.SEND");
        }
        // Lets the mail app open the content URIs. setFlags replaces any earlier flags.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        int sdk = Build.VERSION.SDK_INT;
        // On API 23 and up the selector limits matching apps to those that handle mailto:, while
        // the SEND action still carries the extras. Below 23 the rfc822 type is used instead.
        if (sdk >= 23) {
            intent.setSelector(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:")));
        } else {
            intent.setType("message/rfc822");
        }
        intent.putExtra("android.intent.extra.EMAIL", to);
        intent.putExtra("android.intent.extra.CC", cc);
        intent.putExtra("android.intent.extra.BCC", bcc);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // Without a plain text body, the HTML body is converted to text
        CharSequence text = body;
        // body must not be null. An empty body is filled from htmlBody when there is one.
        if (body.isEmpty() && htmlBody != null) {
            // On API 24 and up a different conversion call is used than the one-argument
            // Html.fromHtml.
            if (sdk >= 24) {
                text = androidx.emoji2.text.z_2.i(htmlBody);
            } else {
                text = Html.fromHtml(htmlBody);
            }
        }
        // An empty text is left out rather than sent as an empty extra.
        if (text.length() > 0) {
            intent.putExtra("android.intent.extra.TEXT", text);
        }
        // The HTML is sent as well, so mail apps that support it can use the formatted version.
        if ((htmlBody != null) && (htmlBody.length() > 0)) {
            intent.putExtra("android.intent.extra.HTML_TEXT", htmlBody);
        }
        Intent target;
        // Only API 33 and up wraps the intent in a chooser titled chooserTitle. On older versions
        // the intent is started directly.
        if (sdk >= 33) {
            target = Intent.createChooser(intent, chooserTitle);
        } else {
            target = intent;
        }
        App.startIntent(target, true, 0);
    }
}
