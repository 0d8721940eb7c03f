package com.qf.mobilebutler.loader;

/**
 * The same loads as EssMimeTypeCollection, "big" among them, for the detail screens.
 */
public class EssMimeDetailsTypeCollection extends EssMimeTypeCollection {

    public interface EssMimeDetailsTypeCallbacks extends EssMimeTypeCallbacks {
    }
}
