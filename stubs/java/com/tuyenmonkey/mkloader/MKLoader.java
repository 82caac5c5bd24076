// Stand-in for com.tuyenmonkey.mkloader.MKLoader (third-party loader view, not served here): a plain view.
package com.tuyenmonkey.mkloader;

import android.content.Context;
import android.view.View;

public class MKLoader extends View {
    public MKLoader(Context context) {
        super(context);
    }
}
