// Stand-in for XUtil 2.x (com.xuexiang.xutil.app; not served): intents for system screens.
package com.xuexiang.xutil.app;

import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    /** The system's document picker for openable files of the mime type. */
    public static Intent getDocumentPickerIntent(String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(mimeType);
        return intent;
    }
}
