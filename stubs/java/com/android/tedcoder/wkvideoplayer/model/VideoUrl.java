/*
 * Stand-in for tedcoder wkvideoplayer (com.android.tedcoder:wkvideoplayer), written from this app's calls:
 * new VideoUrl().setFormatUrl(url) in TransformLink6Activity and MiaoShuoArticleActivity.
 */
package com.android.tedcoder.wkvideoplayer.model;

/** One playable address (format) of a video. */
public class VideoUrl {
    private String mFormatUrl;

    public String getFormatUrl() {
        return mFormatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        mFormatUrl = formatUrl;
    }
}
