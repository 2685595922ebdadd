package com.cydelia.bookmarks;

/**
 * Held by ActivityMainMenu; nothing calls a member of it.
 */
public class getMediaMethod {

}
