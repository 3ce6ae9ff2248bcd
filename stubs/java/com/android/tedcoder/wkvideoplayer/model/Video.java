/*
 * Stand-in for tedcoder wkvideoplayer (com.android.tedcoder:wkvideoplayer), written from this app's calls:
 * new Video().setVideoUrl(ArrayList<VideoUrl>) in TransformLink6Activity and MiaoShuoArticleActivity.
 */
package com.android.tedcoder.wkvideoplayer.model;

import java.util.ArrayList;

/** A video with its addresses, one per format. */
public class Video {
    private ArrayList<VideoUrl> mVideoUrl;

    public ArrayList<VideoUrl> getVideoUrl() {
        return mVideoUrl;
    }

    public void setVideoUrl(ArrayList<VideoUrl> videoUrl) {
        mVideoUrl = videoUrl;
    }
}
