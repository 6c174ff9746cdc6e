/*
 * Fetches sites inside a map bounding box from an endpoint set in resources, parses the JSON array
 * into site markers and adds them to the map as one marker overlay. The work runs in the
 * background between a shown and a hidden progress bar. The constructor cancels any earlier task
 * still held in the static current field, so the newest request is the one meant to finish, and
 * onPostExecute clears that field only if it still points at itself. A network failure shows an
 * alert and yields an empty list; a body that is not a JSON array yields null.
 */
package com.briveza.rvdump.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;
import com.briveza.rvdump.MainActivity;
import com.briveza.rvdump.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationData extends AsyncTask<Integer, Integer, List<OverlayItem>> {
	private List<OverlayItem> siteslist;
	private MyMapView mView;
	private MarkerItemizedOverlay overlay;
	private MainActivity activity;
	private ProgressBar activityBar;
	/**
	 * Shared by all instances: the most recently constructed task, or null once that task has
	 * finished.
	 */
	private static GetLocationData current = null;
	/**
	 * Set by each constructor and read by the static fetch, so a task must be constructed before
	 * getJSONfromURL is called.
	 */
	private static String callBackUrl;


	public GetLocationData(MyMapView mv, Context c, Drawable marker,
			Drawable marker_highlight) {
		mView = mv;
		overlay = new MarkerItemizedOverlay(marker, marker_highlight, c);
		callBackUrl = c.getResources().getString(R.string.call_back_url);
		activity = (MainActivity) c;
		activityBar = (ProgressBar) activity.findViewById(R.id.marker_progress);
		// キャンセル時の処理
		if (current != null) {
			// cancel(true) may interrupt the older task's request; a cancelled AsyncTask skips
			// onPostExecute, so it adds no markers.
			current.cancel(true);
		}
		current = this;
	}
	
	@Override
	protected void onPreExecute() {
		activityBar.setVisibility(View.VISIBLE);
	}
	
    @Override
    protected List<OverlayItem> doInBackground(Integer... params) {
    	// Parameters come as min longitude, min latitude, max longitude, max latitude, in
    	// microdegrees as LocationViewers passes them.
    	int minlng = params[0],minlat = params[1],maxlng = params[2],maxlat = params[3];
    	JSONArray jres;
		try {
			// JSONデータ取得
			jres = getJSONfromURL(minlng, minlat, maxlng, maxlat);
		} catch (Exception e) {
			// networkAlert touches the UI, so it is posted to the UI thread instead of being
			// called from this worker.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.networkAlert();
				}
			});
			siteslist = new ArrayList<OverlayItem>();
			return siteslist;
		}
    	// A null array means the body did not parse; siteslist then keeps its earlier value, null
    	// for a fresh task.
    	if(jres != null){
    		siteslist = convertToOverlayItems(jres);
    	}
        return siteslist;
    }

	/**
	 * Stops at the first entry that is not an object or lacks lat, lng, name or loca, and returns
	 * the items built up to that point.
	 */
	private List<OverlayItem> convertToOverlayItems(JSONArray objectarr) {
		List<OverlayItem> overlayItemList = new ArrayList<OverlayItem>();
		Double lat = 0.00d, lng = 0.00d;
		String name,address;

		for (int i = 0; i < objectarr.length(); i++) {
			JSONObject siteobj;
			try {
				siteobj = objectarr.getJSONObject(i);
			}catch (JSONException e) {
				return overlayItemList;
			}

			try {
				lat = siteobj.getDouble("lat");
				lng = siteobj.getDouble("lng");
				name = siteobj.getString("name");
				address = siteobj.getString("loca");
			} catch (JSONException e) {
				return overlayItemList;
			}
			// GeoPoint takes integer microdegrees: a lat of 35.5 becomes 35500000, and the cast
			// truncates any fraction.
			GeoPoint point = new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
			SiteOverlayItem siteItem = new SiteOverlayItem(point, name, address);
			overlayItemList.add(siteItem);
		}
		return overlayItemList;
	}

    @Override
    protected void onPostExecute(List<OverlayItem> result) {
    	// The bar is hidden in every case, but the overlay joins the map only when at least one
    	// site came back.
    	activityBar.setVisibility(View.GONE);
		if(siteslist != null && !siteslist.isEmpty()){
			for(OverlayItem item : siteslist){
				overlay.addOverlay((SiteOverlayItem) item);
			}
			mView.getOverlays().add(overlay);
		}
		mView.postInvalidate();
		// Clears the shared slot only if no newer task has taken it.
		if(current == this) current = null;
    }
	
	// jsonデータ取得
	public static JSONArray getJSONfromURL(int minlng, int minlat, int maxlng, int maxlat) throws Exception {
		// Bounds go into the query as whole microdegree integers, e.g.
		// minlat=35000000&maxlat=36000000.
		String url = callBackUrl + "?minlat=" + minlat + "&maxlat=" + maxlat + "&minlng=" + minlng + "&maxlng=" + maxlng;

	    InputStream is;
	    String result = "";
	    JSONArray jArray = null;
	    
	    // http get
	    try{
	    	HttpClient httpclient = new DefaultHttpClient();
	        HttpGet httpget = new HttpGet(url);
	         
	        HttpResponse response = httpclient.execute(httpget);
	        HttpEntity entity = response.getEntity();
	        is = entity.getContent();
	    }catch(Exception e){
	    	throw e;
	    }
	         
	    // read response to string
	    try{
	      // The body is decoded as ISO-8859-1 and read line by line, with each line rejoined by a
	      // newline.
	      BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
	      StringBuilder sb = new StringBuilder();
	      String line = null;
	      while ((line = reader.readLine()) != null) {
	                    sb.append(line + "\n");
	            }
	            is.close();
	            result=sb.toString();
	    }catch(Exception e){
	    	throw e;
	    }
	             
	    // parse json data
	    try{
	        // A parse failure is swallowed, so the caller gets null rather than an exception.
	        jArray = new JSONArray(result);
	    }catch(JSONException e){
	    	// do nothing
	    }
	    return jArray;	
	}
}
