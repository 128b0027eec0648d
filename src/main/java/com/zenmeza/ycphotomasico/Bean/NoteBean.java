/*
 * Immutable holder for one history row: the saved image's file path.
 */
package com.zenmeza.ycphotomasico.Bean;

public class NoteBean {

    private final String mImgPath;

    public NoteBean(String imgPath) {
        mImgPath = imgPath;
    }

    public String getImgPath() {
        return mImgPath;
    }
}
