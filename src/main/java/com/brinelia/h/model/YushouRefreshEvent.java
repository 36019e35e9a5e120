package com.brinelia.h.model;

/**
 * Event asking the yushou tab to reload its page.
 */
public class YushouRefreshEvent {
}
