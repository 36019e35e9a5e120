package com.brinelia.h.event;

/**
 * Event posted once the user has logged out from the settings screen.
 */
public class LogoutEvent {
}
