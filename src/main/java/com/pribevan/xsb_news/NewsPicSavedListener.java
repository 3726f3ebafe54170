package com.pribevan.xsb_news;

/** The result of saving a picture: the message to show. */
public interface NewsPicSavedListener {
    /**
     * hasSaved reports success and onSaveImageFailed reports failure. Each gets the text to show.
     */
    void hasSaved(String msg);

    void onSaveImageFailed(String error);
}
