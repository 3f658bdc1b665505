package barcode;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * The camera side the scan cycle drives: the size of the preview frames and the part of them
 * under the viewfinder.
 */
public interface CameraHost {

	Point previewSize();

	/** The viewfinder's frame in preview frame pixels. */
	Rect previewCrop();
}
