package com.brinelia.h.model;

/**
 * Event asking the home tab to reload its page.
 */
public class HomeRefreshEvent {
}
