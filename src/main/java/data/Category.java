package data;

public class Category {

	/**
	 * Column names in schema order. DB builds the table from this array and reads columns by
	 * position (0 id, 1 name).
	 */
	static String categories[] = {
		"id",
		"name",
		"rating",
		"favorite"
	};

	String category[] = new String[4];
	String id = "", name = "", rating = "", favorite = "";

	public String[] get() {
		category[0] = this.id;
		category[1] = this.name;
		category[2] = this.rating;
		category[3] = this.favorite;

		return category;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

}
