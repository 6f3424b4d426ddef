package com.evnonex.flowerframesnew;

/**
 * One effect of the effects strip: its icon and its title.
 */
public class RowItem {
	private int imageId;
	private String title;

	/**
	 * Both fields are set only here. The class has no setters.
	 */
	public RowItem(int imageId, String title) {
		this.imageId = imageId;
		this.title = title;
	}

	public int getImageId() {
		return imageId;
	}

	public String getTitle() {
		return title;
	}
}
