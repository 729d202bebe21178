/*
 * Supplies image pages to the looping pager. getCount reports Integer.MAX_VALUE pages once there
 * are two or more items, and instantiateItem maps each virtual position onto an item by position
 * modulo the item count. Each item is shown in one of at most three pooled ImageViews, loaded
 * through Universal Image Loader. setNews swaps the list and empties the pool, and getItemPosition
 * then makes the pager rebuild every page.
 */
package com.elvavel.ntzf.loopview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.NewsBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class LoopViewPageAdapter extends PagerAdapter {

	/**
	 * Pool of inflated item views; they stay attached to the pager for reuse and are only detached
	 * by setNews.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private List<NewsBean> news = new ArrayList<NewsBean>();

	private Context context;
	private int remainingCount;

	private DisplayImageOptions displayOptions;

	private View.OnClickListener itemClickListener;

	public LoopViewPageAdapter(Context context, View.OnClickListener listener) {
		super();

		// Images are decoded with in-sample scaling at RGB_565, two bytes per pixel, and cached
		// both in memory and on disc.
		if (displayOptions == null) {
			displayOptions = new DisplayImageOptions.Builder()
					.imageScaleType(ImageScaleType.IN_SAMPLE_INT).resetViewBeforeLoading(false)
					.cacheOnDisc(true) // 可参照图片imageview的格式,以及需求，选择此图片显示或是否具有缓存功能。
					.bitmapConfig(Bitmap.Config.RGB_565)// 可参照图片imageview的格式,以及需求，选择此图片显示或是否具有缓存功能。以及不同位置的图片的显示内容也可以不一样。
					.cacheInMemory(true).considerExifParams(true).build();
		}
		this.context = context;
		this.itemClickListener = listener;
	}

	/**
	 * 设置显示的资讯实体，并清空已创建的视图
	 * @param news
	 */
	public void setNews(List<NewsBean> news) {
		// Emptying the pool makes instantiateItem inflate fresh views for the new list; the old
		// views leave the pager.
		for (View v : views) {
			((ViewGroup) v.getParent()).removeView(v);
		}
		views.clear();
		this.news = news;
	}

	public List<NewsBean> getNews() {
		return news;
	}

	/**
	 * Return the number of views available.
	 */
	@Override
	public int getCount() {

		// With 3 items the pager gets Integer.MAX_VALUE pages to loop through; with one item or
		// none it gets a single page and cannot swipe.
		return getRealCount() != 1 ? Integer.MAX_VALUE : 1;
	}

	/**
	 * 返回数据实际长度，无数据时为1
	 */
	public int getRealCount() {
		// setNews must not be given null, because size() is called on the list here and, through
		// this method, from getCount.
		return news.size() == 0 ? 1 : news.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	/**
	 * 数据变化时令页面重新创建
	 */
	@Override
	public int getItemPosition(Object object) {
		remainingCount = getRealCount();
		if (remainingCount > 0) {
			remainingCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		// Pool size: 1 item uses 1 view; 2 or more items use 3, one for each page kept alive
		// around the current one.
		int viewsLength = getRealCount() > 1 ? 3 : getRealCount();
		// 如果需要显示的View不足3个时，对显示进行处理。
		ImageView iv;
		if (views.size() < viewsLength) {
			View v = LayoutInflater.from(context).inflate(
					R.layout.nng_fj_view_loop_item, null);

			// The item layout's root must be an ImageView, or this cast fails.
			iv = (ImageView) v;
			iv.setOnClickListener(itemClickListener);
			views.add(iv);
			collection.addView(iv);
		} else {
			// Reuse example: with 5 items, position 7 takes pooled view 7 % 3 = 1 and shows item 7
			// % 5 = 2.
			iv = (ImageView) views.get(position % viewsLength);
		}

		String imageUrl = "drawable://" + R.drawable.nng_jw_bg_f_noimg;
		if (news.size() != 0) {
			// 如果有数据时，显示图片
			imageUrl = news.get(position % getRealCount()).getFileUrl();
			// 设置图片资讯关联的ID
			iv.setTag(news.get(position % getRealCount()).getFid());
		}
		// Clears the reused view's old picture, since resetViewBeforeLoading is off in
		// displayOptions.
		iv.setImageBitmap(null);

		// ImageLoader 对图片下载显示
		ImageLoader.getInstance().displayImage(imageUrl, iv, displayOptions,
				new ImageLoadListener());

		return iv;
	}

	/**
	 * Left empty: pooled views stay in the pager so instantiateItem can hand them out again.
	 */
	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
	}

}
