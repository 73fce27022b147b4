/*
 * Sets up ApiClient, ServiceHolder's ApiService and BigImageViewer's Glide loader once per
 * process, before any activity is created.
 */
package com.obdadex.carplates;

import client.ApiClient;
import services.ServiceHolder;

import android.app.Application;

import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;

import api.ApiService;

public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.init(this);
        ServiceHolder.setService(ApiService.getInstance(this));
        // The full-screen photo viewer loads its images through Glide.
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }
}
