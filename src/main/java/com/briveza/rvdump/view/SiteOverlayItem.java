/*
 * Wraps a map point with a site name and address; the base item gets an empty title and snippet,
 * and setName and setGeoPoint change only these fields, not the base item's point.
 */
package com.briveza.rvdump.view;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class SiteOverlayItem extends OverlayItem{
	private GeoPoint point;
	private String name;
	private String address;

	public SiteOverlayItem(GeoPoint point, String name, String address) {
		super(point, "", "");
		this.point = point;
		this.name = name;
		this.address = address;
	}
	
	public void setName(String n){
		name = n;
	}
	
	public void setGeoPoint(GeoPoint p){
		point = p;
	}
	
	public GeoPoint getGeoPoint(){
		return point;
	}

	public String getName() {
		return name;
	}
	
	public String getAddress(){
		return address;
	}

}
