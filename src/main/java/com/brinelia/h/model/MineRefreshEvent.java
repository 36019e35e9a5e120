package com.brinelia.h.model;

/**
 * Event asking the mine tab to reload its page.
 */
public class MineRefreshEvent {
}
