/*
 * Callbacks that the fragments call on their host activity after casting it.
 */
package com.cydelia.bookmarks;

public interface Communicator {

	public void menu();
	
	public void menuClick(int id);
	
	public void showCategory(int id);
	
	public void title(String title);
	
}
