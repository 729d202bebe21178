/*
 * Pager adapter for a fixed list of ImageViews, each paired by index with an entry in
 * PreviewImageTextActivity.files. When a page is created, the adapter attaches its view and builds
 * the image address from the file record. It then starts an asynchronous load that drives the
 * activity's loading indicator through ImageLoadingCallback. Pages are removed from the container
 * by the same index modulo count.
 */
package com.elvavel.ntzf.ui;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.elvavel.ntzf.bean.FileBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import uk.co.senab.photoview.HackyViewPager;

class ImagePagerAdapter extends PagerAdapter {
	
	/**
	 * Decodes with in-sample down-scaling and RGB_565 (2 bytes per pixel), clears the view before
	 * each load, caches on disk and applies EXIF orientation.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.resetViewBeforeLoading(true)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.build();

	final PreviewImageTextActivity activity;
	
    private ArrayList<View> views;
    /**
     * Fixed at construction; a null list gives 0 pages and is never re-read.
     */
    private int count;

    public ImagePagerAdapter(PreviewImageTextActivity activity, ArrayList views) {
    	this.activity = activity;
        this.views = views;
        this.count = (views == null ? 0 : views.size());
    }
    
    @Override 
    public int getCount() { 
        return this.count; 
    } 

    @Override 
    public int getItemPosition(Object object) { 
        // Marks every page as changed, so the pager recreates pages after notifyDataSetChanged.
        return POSITION_NONE;
    } 

    @Override 
    public void destroyItem(View container, int position, Object object) { 
        ((HackyViewPager) container).removeView(this.views.get(position % this.count)); 
    } 

    @Override 
    public void finishUpdate(View view) { 

    } 

    @Override 
    public Object instantiateItem(View container, int position) { 
    	// The modulo keeps view and file indices aligned, e.g. position 5 with 3 views uses index
    	// 2.
    	ImageView imageView = (ImageView)views.get(position % this.count);
    	
        // Any exception from addView is swallowed so the image load below still runs.
        try { 
            ((HackyViewPager) container).addView(imageView, 0); 
        } catch (Exception e) { 

        } 
        
        FileBean file = PreviewImageTextActivity.files.get(position % this.count);
        // The address is a server prefix followed by the file path. The lowercase-named getter is
        // tried first, then the camel-case one, and an empty prefix is used if both are empty.
        String imagePath = "";
        if(!TextUtils.isEmpty(file.getFileserverpath())){
        	imagePath = file.getFileserverpath();
        } else if(!TextUtils.isEmpty(file.getFileServerPath())){
        	imagePath = file.getFileServerPath();
        }
        imagePath = imagePath + file.getFilepath();
        
        Log.i("devuser", "imagePath:" + imagePath);
        ImageLoader.getInstance().displayImage(imagePath, imageView, displayOptions, new ImageLoadingCallback(this));
        
        return this.views.get(position % this.count); 
    } 

    @Override 
    public boolean isViewFromObject(View view, Object object) { 
        // A page's key object is its view, so identity comparison is enough.
        return view == object; 
    }

}
