/*
 * A path that always starts with "/", added by setPath when missing; append and delete return new
 * PathID instances.
 */
package com.bosch.tt.talneren.path;

public class PathID extends Path {

	public PathID(String path) {
		super(path);
		setPath(path);
	}

	public void setPath(String value) {
		super.path = addSeparator(value);
	}

	@Override
	public PathID appendPathComponent(String value) {
		return new PathID(appendComponent(value));
	}

	@Override
	public PathID deleteLastPathComponent() {
		return new PathID(deleteLastComponent());
	}
}
