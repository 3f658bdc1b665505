/*
 * Stands in for the transport runtime's CCT backend factory, the one backend the app's transport
 * registry names (by class, made with its no-argument constructor).
 */
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
