/*
 * Provides shared comparators that order RouteType entries by network, gateway, metric or device,
 * each in an ascending and a descending form. Each static field holds one instance that callers
 * pass straight to a sort. RouteServlet picks one of these from the request's sort query and
 * applies it to the policy's route list before writing it out.
 */
package com.ibm.mesa.feature.route;

import com.ibm.mesa.jaxb.route.RouteType;

import java.util.Comparator;

class RouteComparator {

	/**
	 * These fields are public, static and not final, so assigning a new value to one changes the
	 * ordering for every caller.
	 */
	static public NetworkComparator Network = new NetworkComparator();
	static public NetworkComparatorDesc NetworkDesc = new NetworkComparatorDesc();
	static public GatewayComparator Gateway = new GatewayComparator();
	static public GatewayComparatorDesc GatewayDesc = new GatewayComparatorDesc();
	static public MetricComparator Metric = new MetricComparator();
	static public MetricComparatorDesc MetricDesc = new MetricComparatorDesc();
	static public DeviceComparator Device = new DeviceComparator();
	static public DeviceComparatorDesc DeviceDesc = new DeviceComparatorDesc();

	public static class NetworkComparator implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			return (o1.getNetwork().compareTo(o2.getNetwork()));
		}
	}

	public static class NetworkComparatorDesc implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			return (o2.getNetwork().compareTo(o1.getNetwork()));
		}
	}

	public static class GatewayComparator implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			String s1 = o1.getGateway();
			String s2 = o2.getGateway();
			// A route with no gateway sorts after routes that have one.
			if (s1 == null)
				return (1);
			if (s2 == null)
				return (-1);
			return (s1.compareTo(s2));
		}
	}

	public static class GatewayComparatorDesc implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			String s1 = o1.getGateway();
			String s2 = o2.getGateway();
			// In descending order, routes with no gateway come first.
			if (s1 == null)
				return (-1);
			if (s2 == null)
				return (1);
			return (s2.compareTo(s1));
		}
	}

	public static class MetricComparator implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			// Subtracts the metrics as ints. For metrics 10 and 3 the result is 7, so the route
			// with metric 3 sorts first.
			return (int) o1.getMetric() - (int) o2.getMetric();
		}
	}

	public static class MetricComparatorDesc implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			return (int) o2.getMetric() - (int) o1.getMetric();
		}
	}

	public static class DeviceComparator implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			// Devices compare in plain String order, and both routes need a device.
			return o1.getDevice().compareTo(o2.getDevice());
		}
	}

	public static class DeviceComparatorDesc implements Comparator<RouteType> {
		public int compare(RouteType o1, RouteType o2) {
			return (o2.getDevice().compareTo(o1.getDevice()));
		}
	}

}
