package datarep.jlk;

/**
 * A date carried by a licence key. 0/0/0 stands for no date.
 */
public class LicenseDate {

	int year;
	int month;
	int day;

	public LicenseDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	/** 1..12 */
	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public String toString() {
		return year + "-" + month + "-" + day;
	}
}
