package datarep.ide;

import java.io.Serializable;

/**
 * A project group: a named view of the files with the given extensions in one directory.
 * Groups are stored in the project file, so the fields are Strings only.
 */
public class Group implements Serializable {
	static final long serialVersionUID = 4736123598254173106L;

	public String name;
	public String dir;		// null or "" is the project directory; relative to it or absolute
	public String[] ext;	// null shows all files

	public Group(String name) {
		this(name, null, null);
	}

	public Group(String name, String dir) {
		this(name, dir, null);
	}

	public Group(String name, String dir, String[] ext) {
		this.name = name;
		this.dir = dir;
		this.ext = ext;
	}
}
