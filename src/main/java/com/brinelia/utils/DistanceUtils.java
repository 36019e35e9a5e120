package com.brinelia.utils;

/**
 * 两点间距离
 */
public class DistanceUtils {

	/**
	 * Great-circle distance between two latitude/longitude points in degrees. unit "K" gives
	 * kilometres, "N" nautical miles, anything else statute miles.
	 */
	public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
		double theta = lon1 - lon2;
		double dist = Math.sin(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(theta));
		// rounding can push the cosine just past 1 for identical points
		dist = Math.acos(Math.min(1.0, Math.max(-1.0, dist)));
		dist = Math.toDegrees(dist);
		dist = dist * 60 * 1.1515;
		if ("K".equals(unit)) {
			dist = dist * 1.609344;
		} else if ("N".equals(unit)) {
			dist = dist * 0.8684;
		}
		return dist;
	}
}
