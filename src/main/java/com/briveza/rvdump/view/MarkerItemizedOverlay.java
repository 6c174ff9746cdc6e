/*
 * Holds site items as map markers, highlights the tapped one and shows one pop-up bubble above it
 * that opens a detail screen when clicked. current is the highlighted item's index in mOverlays,
 * or -1; dismissBubble restores that item's default marker and removes the bubble, and both tap
 * handlers call it first, so at most one item is highlighted. populate runs after each change to
 * mOverlays so the base overlay re-reads items through createItem and size. It can also open
 * directions to a point in the maps app.
 */
package com.briveza.rvdump.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.briveza.rvdump.R;

import java.util.ArrayList;

public class MarkerItemizedOverlay extends ItemizedOverlay<SiteOverlayItem>{
	Context mContext;

	private ArrayList<SiteOverlayItem> mOverlays = new ArrayList<SiteOverlayItem>();
	private MyMapView map;
	private SiteOverlayItem mItem;
	private View viewBubble;
	private Drawable defaultmarker,highlightmarker;
	private int current = -1;
	public MarkerItemizedOverlay(Drawable marker, Drawable marker_highlight, Context context){
		// boundCenterBottom anchors the default marker so its bottom center sits on the item's
		// point.
		super(boundCenterBottom(marker));
		populate();
		mContext  = context;
		// The map is looked up by id in the host activity, so a view with R.id.map must already be
		// in its layout; LocationViewers gives the map that id.
		map = (MyMapView) (((Activity) mContext).findViewById(R.id.map));
		defaultmarker = marker;
		highlightmarker = marker_highlight;
	}
	
	public void dismissBubble(){
		if(current >= 0) {
			//通常のマスクアイコンに変える
			SiteOverlayItem item = mOverlays.get(current);
			int dWidth= defaultmarker.getIntrinsicWidth();
			int dHeight = defaultmarker.getIntrinsicHeight();
			// Bounds of -w/2, -h, w/2, 0 put the icon's bottom center on the point: a 20x30 icon
			// gets -10, -30, 10, 0.
			defaultmarker.setBounds( -dWidth / 2, -dHeight, dWidth / 2, 0);
			item.setMarker(defaultmarker);
			current = -1;
		}
		if (viewBubble != null) {
			map.removeView(viewBubble);
			viewBubble = null;
		}
	}
	
	public void doPopulate(){
		populate();
	}
	
	public void addBubble(SiteOverlayItem item){
		// The bubble's click handler reads mItem when clicked, so it acts on the item most
		// recently passed here.
		mItem = item;
		GeoPoint geo = item.getPoint();
		// Only one bubble exists at a time. viewBubble must be cleared by dismissBubble before
		// another bubble can be built.
		if (viewBubble == null) {
			
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated against the map for its layout params but not attached; it is then placed
			// at the item's point, 50 pixels up, bottom-centered.
			viewBubble = inflater.inflate(R.layout.bubble, map, false);

			// layout position for bubble
			MapView.LayoutParams mvlp = new MapView.LayoutParams(
					MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, geo, 0, -50,
					MapView.LayoutParams.BOTTOM_CENTER);
			
			TextView sitenametext = (TextView) viewBubble
					.findViewById(R.id.sclub_name);
			sitenametext.setText(item.getName());

			viewBubble.setOnClickListener(new View.OnClickListener() {
				private void invokeIntent(Context mContext, SiteOverlayItem item) {
					Activity activity = (Activity) mContext;
					Class<?> cls = null;
					try {
						// Opened by class name; the bundle carries the site under the keys name
						// and address.
						cls = Class.forName("com.briveza.rvdump.DetailActivity");
					} catch (ClassNotFoundException e) {
					}
					
					Bundle bundle = new Bundle();
					bundle.putString("name",item.getName());
					bundle.putString("address",item.getAddress());

					Intent intent = new Intent(mContext, cls);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}

				public void onClick(View v) {
					invokeIntent(mContext, mItem);
				}
			});
			
			// Every child view of the map is removed before the bubble is added.
			map.removeAllViews();
			map.addView(viewBubble, mvlp);
		}
	}

	public void addOverlay(SiteOverlayItem overlay) {
		// An item already in the list by equals is skipped, and populate runs only when the list
		// changed.
		if(!mOverlays.contains(overlay)){
			mOverlays.add(overlay);
			populate();
		}
	}
	
	public void removeOverlay(SiteOverlayItem overlay) {
		if(mOverlays.contains(overlay)){
			// Keeps current on the highlighted item, or -1 when that item is the one removed.
			int index = mOverlays.indexOf(overlay);
			// With current at 3, removing index 1 moves current to 2; removing index 3 clears it.
			if(index == current) current = -1; else if(index < current) current--;
		    mOverlays.remove(overlay);
			setLastFocusedIndex(-1);
		    populate();
		}
	}
	

	public boolean isOverlay(SiteOverlayItem overlay) {
		return mOverlays.contains(overlay);
	}
	
	@Override
	protected SiteOverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	public int size() {
		return mOverlays.size();
	}

	public void clear() {
		mOverlays.clear();
		current = -1;
		setLastFocusedIndex(-1);
		populate();
	}
	
	@Override
	public boolean onTap(final GeoPoint p, final MapView mapView) {
		dismissBubble();
		return super.onTap(p, mapView);
	}
	
	@Override
	protected boolean onTap(int index) {
		// Restores the previous highlight and removes its bubble before marking the new item.
		dismissBubble();
		SiteOverlayItem item = mOverlays.get(index);
		// Set after dismissBubble, because dismissBubble resets it to -1.
		current = index;
		
		int dWidth = highlightmarker.getIntrinsicWidth();
		int dHeight = highlightmarker.getIntrinsicHeight();
		highlightmarker.setBounds( -dWidth / 2, -dHeight, dWidth / 2, 0);
		
		// マスクのアイコンを変更
		item.setMarker(highlightmarker);
		
		addBubble(item);
		return true;

	}


	public void showDirections(GeoPoint dst, String name) {
		// Microdegrees become degrees, e.g. 35500000 gives 35.5, then the name is URL-encoded with
		// spaces kept and added in parentheses.
		String dststr = String.valueOf(dst.getLatitudeE6()/1E6f) + ',' + String.valueOf(dst.getLongitudeE6()/1E6f);
		dststr += "+ (" + Uri.encode(name, " ") + ")";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?f=d&daddr="+dststr));
		intent.setComponent(new ComponentName("com.google.android.apps.maps","com.google.android.maps.MapsActivity"));
		mContext.startActivity(intent);
	}
}
