/*
 * Builds a vertical layout holding one map view with zoom controls, a my-location overlay and a
 * compass. A runnable polls every 100 ms until the map has a nonzero span and the first location
 * fix has set fixReceived, and each later pan or zoom reported by the change listener calls
 * getBound. getBound starts a GetLocationData task for the visible rectangle. The map view sits in
 * a static field, so each newly built instance replaces it.
 */
package com.briveza.rvdump.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.briveza.rvdump.R;

public class LocationViewers extends LinearLayout{
    public static MyMapView mapView;
    private MyLocationOverlay myLocation;
    private Drawable marker,marker_highlight;
    /**
     * 0 until the first-fix callback sets it to 1; static, and reset to 0 by every init.
     */
    private static int fixReceived;
    
	private Context mycontext;
	private Handler updateHandler = new Handler();
	/**
	 * Re-posts itself every 100 ms while the map has no size or no fix has arrived; getBound
	 * starts a fetch once both hold.
	 */
	private Runnable waitForMapTimeTask = new Runnable() {
		public void run() {
			boolean mapIsLoaded = getBound();
			if(!mapIsLoaded || fixReceived == 0) {
				updateHandler.postDelayed(waitForMapTimeTask, 100);
			}
		}
	};

	public LocationViewers(Context context) {
		super(context);
		init(context);
	}

	public LocationViewers(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void init(Context context) {
		mycontext = context;
		fixReceived = 0;
		setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        
		String api = getResources().getString(R.string.map_api_key);
		mapView = new MyMapView(getContext(), api);
		mapView.setEnabled(true);
		mapView.setClickable(true);
		mapView.setBuiltInZoomControls(true);
		mapView.setOnChangeListener(new MapViewChangeListener());
		mapView.setId(R.id.map);
		addView(mapView);

		// Zoom 8 is the starting view until the first fix moves the map to the user.
		mapView.getController().setZoom(8);
		myLocation = new MyLocationOverlay(context, mapView);
		myLocation.enableCompass();
        myLocation.enableMyLocation();
        // When a fix arrives the map jumps to it, and fixReceived lets getBound begin fetching.
        myLocation.runOnFirstFix(new Runnable(){
			public void run() {
        		mapView.getController().animateTo(myLocation.getMyLocation());
        		mapView.getController().stopAnimation(true);
        		mapView.postInvalidate();
        		fixReceived = 1;
        	}
        });
        mapView.getOverlays().add(myLocation);
        
        marker = getResources().getDrawable(R.drawable.bubble);
        marker_highlight = getResources().getDrawable(R.drawable.bubblehighlight);
        
		updateHandler.postDelayed(waitForMapTimeTask, 100);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// The view leaves its window when the activity closes: stop the sensors and the poll it started.
		myLocation.disableCompass();
		myLocation.disableMyLocation();
		updateHandler.removeCallbacks(waitForMapTimeTask);
		super.onDetachedFromWindow();
	}
	
	private class MapViewChangeListener implements MyMapView.OnChangeListener {
		public void onChange(MapView mapView, GeoPoint newCenter,
				GeoPoint oldCenter, int newZoom, int oldZoom) {
			// Only a real move or zoom change triggers a fetch.
			if (!newCenter.equals(oldCenter)
					|| (newZoom != oldZoom)) {
				getBound();
			}
		}
	}

	/**
	 * Returns false while either span is 0, meaning the map is not laid out yet; otherwise, after
	 * a fix, it requests sites for the visible box.
	 */
	private boolean getBound() {
		int mLatSpan, mLngSpan;
		mLatSpan = mapView.getLatitudeSpan();
		mLngSpan = mapView.getLongitudeSpan();
		if (mLatSpan == 0 || mLngSpan == 0)
			return false;
		if(fixReceived == 1){
			GetLocationData getLocationDataTask = new GetLocationData(mapView, mycontext,marker,marker_highlight);
			GeoPoint mcenter = mapView.getMapCenter();
			// The box is center plus or minus half the span: center longitude 139700000 with span
			// 400000 gives 139500000 to 139900000.
			getLocationDataTask.execute(mcenter.getLongitudeE6()-mapView.getLongitudeSpan()/2, mcenter.getLatitudeE6()-mapView.getLatitudeSpan()/2,mcenter.getLongitudeE6()+mapView.getLongitudeSpan()/2,mcenter.getLatitudeE6()+mapView.getLatitudeSpan()/2);
		}
		return true;
	}
	
	public MapView getMapView(){
		return mapView;
	}
}
