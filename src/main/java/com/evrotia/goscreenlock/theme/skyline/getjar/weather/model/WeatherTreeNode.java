package com.evrotia.goscreenlock.theme.skyline.getjar.weather.model;

import java.util.ArrayList;

/**
 * Tree-node Java bean holding a name, an expanded flag and a list of
 * forecast entries.
 */
public final class WeatherTreeNode {

    private boolean expanded = false;
    private boolean loaded = false;
    private String name = null;
    private WeatherTreeNode parent = null;
    /** Child entries; recreated on read if missing. */
    private ArrayList<ForecastEntry> children;

    public WeatherTreeNode getParent() {
        return parent;
    }

    public ArrayList<ForecastEntry> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    /**
     * Copies the children of the given node into a new node marked as loaded.
     */
    public WeatherTreeNode(WeatherTreeNode node) {
        // Only this constructor sets loaded to true, and there is no setter.
        this.loaded = true;
        this.name = null;
        // The copy is shallow: the new list holds the same ForecastEntry objects as the source.
        this.children = new ArrayList<>();
        // A null source gives an empty node that is still marked loaded.
        if (node != null) {
            // name, expanded and parent are not copied.
            for (ForecastEntry entry : node.getChildren()) {
                this.children.add(entry);
            }
        }
    }


    /**
     * An empty, unloaded node with name null.
     */
    public WeatherTreeNode() {
        this.loaded = false;
        this.name = null;
        this.children = new ArrayList<>();
    }

    public String getName() {
        return this.name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public boolean isExpanded() {
        return expanded;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public boolean isLoaded() {
        return loaded;
    }
}
