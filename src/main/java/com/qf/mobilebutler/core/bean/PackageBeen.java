package com.qf.mobilebutler.core.bean;

/**
 * An app's traffic in bytes: since ever, today and this month. Sorting puts most traffic first.
 */
public class PackageBeen implements Comparable<PackageBeen> {
    public long allSize;
    public long daySize;
    public long monSize;
    private String name;
    private String packageName;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int compareTo(PackageBeen o) {
        return Long.compare(o.allSize, allSize);
    }
}
