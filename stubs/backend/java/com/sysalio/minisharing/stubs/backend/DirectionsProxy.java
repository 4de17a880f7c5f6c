// Stand-in for Google's Directions service behind the app's directions proxy: computes routes from the request.
package com.sysalio.minisharing.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Google's Directions service behind the app's directions proxy ({@code GET directions/json} at the
 * proxy's base URL, which the app sets to its backend's): computes one route through origin, waypoints and destination
 * ("lat,lng" each, waypoints joined by "|"), made of straight legs whose distance comes from the coordinates
 * (great-circle) and whose duration from an average speed of the travel mode, and answers in the Directions form
 * (status, routes with legs and an encoded overview polyline). A request without origin or destination gets
 * {@code INVALID_REQUEST}, as does an unknown mode; a place that is not a coordinate pair gets {@code NOT_FOUND}; more
 * than 25 waypoints {@code MAX_WAYPOINTS_EXCEEDED}.
 */
final class DirectionsProxy {
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final int MAX_WAYPOINTS = 25;
    /** Average speed by travel mode, in km/h. */
    private static final Map<String, Double> SPEEDS_KMH = Map.of("driving", 40.0, "bicycling", 15.0, "walking", 5.0,
            "transit", 25.0);

    private DirectionsProxy() {
    }

    static JsonObject route(Map<String, List<String>> query) {
        String origin = param(query, "origin");
        String destination = param(query, "destination");
        String mode = param(query, "mode");
        Double speedKmh = SPEEDS_KMH.get(mode == null ? "driving" : mode.toLowerCase(Locale.ROOT));
        if (origin == null || destination == null || speedKmh == null) {
            return answer("INVALID_REQUEST", new JsonArray());
        }
        List<String> places = new ArrayList<>();
        places.add(origin);
        String waypoints = param(query, "waypoints");
        if (waypoints != null) {
            for (String waypoint : waypoints.split("\\|")) {
                if (!waypoint.isBlank() && !waypoint.startsWith("optimize:")) {
                    places.add(waypoint.startsWith("via:") ? waypoint.substring(4) : waypoint);
                }
            }
        }
        if (places.size() - 1 > MAX_WAYPOINTS) {
            return answer("MAX_WAYPOINTS_EXCEEDED", new JsonArray());
        }
        places.add(destination);
        List<double[]> points = new ArrayList<>();
        for (String place : places) {
            double[] point = coordinates(place);
            if (point == null) {
                return answer("NOT_FOUND", new JsonArray());
            }
            points.add(point);
        }
        JsonArray legs = new JsonArray();
        for (int i = 1; i < points.size(); i++) {
            double[] from = points.get(i - 1);
            double[] to = points.get(i);
            long metres = Math.round(distance(from, to));
            long seconds = Math.round(metres / (speedKmh / 3.6));
            legs.add(Json.obj("distance", Json.obj("value", metres, "text", distanceText(metres)),
                    "duration", Json.obj("value", seconds, "text", durationText(seconds)),
                    "start_location", Json.obj("lat", from[0], "lng", from[1]),
                    "end_location", Json.obj("lat", to[0], "lng", to[1])));
        }
        JsonArray routes = new JsonArray();
        routes.add(Json.obj("legs", legs, "overview_polyline", Json.obj("points", encode(points))));
        return answer("OK", routes);
    }

    private static JsonObject answer(String status, JsonArray routes) {
        return Json.obj("status", status, "routes", routes);
    }

    private static String param(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        String value = values == null || values.isEmpty() ? null : values.get(0).trim();
        return value == null || value.isEmpty() ? null : value;
    }

    /** "lat,lng" as two numbers in range, else null. */
    private static double[] coordinates(String place) {
        String[] parts = place.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine). */
    private static double distance(double[] from, double[] to) {
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from[0])) * Math.cos(Math.toRadians(to[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String distanceText(long metres) {
        return metres < 1000 ? metres + " m" : String.format(Locale.ROOT, "%.1f km", metres / 1000.0);
    }

    private static String durationText(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        return minutes < 60 ? minutes + (minutes == 1 ? " min" : " mins")
                : minutes / 60 + (minutes < 120 ? " hour " : " hours ") + minutes % 60 + " mins";
    }

    /** The encoded polyline format: each coordinate in 1e-5 degrees as the offset from the previous one. */
    private static String encode(List<double[]> points) {
        StringBuilder encoded = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            encodeValue(lat - lastLat, encoded);
            encodeValue(lng - lastLng, encoded);
            lastLat = lat;
            lastLng = lng;
        }
        return encoded.toString();
    }

    private static void encodeValue(long value, StringBuilder encoded) {
        long rest = value < 0 ? ~(value << 1) : value << 1;
        while (rest >= 0x20) {
            encoded.append((char) ((0x20 | (rest & 0x1f)) + 63));
            rest >>= 5;
        }
        encoded.append((char) (rest + 63));
    }
}
