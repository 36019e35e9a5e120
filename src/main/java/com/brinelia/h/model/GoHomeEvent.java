package com.brinelia.h.model;

/**
 * Event telling the home tab it is shown again, to restore its header transparency.
 */
public class GoHomeEvent {
}
