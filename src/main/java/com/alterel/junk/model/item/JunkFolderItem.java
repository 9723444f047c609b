package com.alterel.junk.model.item;

import java.util.ArrayList;
import java.util.List;

/** One junk finding that covers a list of folders: its names, state, category, count and size. */
public class JunkFolderItem {

    public Object tag;
    public String name;
    public String typeName;
    public String description;
    public long time;
    public boolean checkable;
    public boolean checked;
    public int category;
    public int fileCount;
    public long size;
    public final List<String> paths = new ArrayList<String>();

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void addPath(String path) {
        paths.add(path);
    }

    public List<String> getPaths() {
        return paths;
    }
}
