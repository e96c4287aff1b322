package com.bridemex.tataconsumer.model;

/**
 * A photo picked for a form: the local file it is read from and the name it is uploaded under.
 */
public class Images_ {

    private String path;
    private String name;

    public Images_(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
