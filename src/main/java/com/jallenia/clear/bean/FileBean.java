/*
 * Carries one file's or app's details between screens as a Parcelable, and defines identity for
 * sets and lists. Parcel writing and reading follow one fixed field order, and equals and hashCode
 * look only at apkPackageName and filePath, so changing either while the bean sits in a HashSet or
 * HashMap leaves it under the wrong hash.
 */
package com.jallenia.clear.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One indexed file or installed app (apkPackageName set). Two beans are equal when they name the
 * same package, or, without a package, the same path.
 */
public class FileBean implements Parcelable {
    private String fileName = "";
    /**
     * filePath and apkPackageName start empty, which equals and hashCode rely on for beans built
     * with the no-argument constructor.
     */
    private String filePath = "";
    private long fileSize;
    private long fileCreationDate;
    /**
     * Selection state travels through the parcel too, as 1 or 0.
     */
    private boolean isSelect;
    private String apkName = "";
    private String apkPackageName = "";
    private String appIcoPath = "";
    /**
     * Unlike the strings above, these two start null.
     */
    private String mp3Duration;
    private String mp3AlbumName;
    private int videoId;

    public FileBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; moving one line shifts every later
     * field onto the wrong value.
     */
    protected FileBean(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        fileCreationDate = in.readLong();
        // Any value other than 1 reads back as false.
        isSelect = in.readInt() == 1;
        apkName = in.readString();
        apkPackageName = in.readString();
        appIcoPath = in.readString();
        mp3Duration = in.readString();
        mp3AlbumName = in.readString();
        videoId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeLong(fileCreationDate);
        dest.writeInt(isSelect ? 1 : 0);
        dest.writeString(apkName);
        dest.writeString(apkPackageName);
        dest.writeString(appIcoPath);
        dest.writeString(mp3Duration);
        dest.writeString(mp3AlbumName);
        dest.writeInt(videoId);
    }

    @Override
    public int describeContents() {
        // 0: the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild beans, and arrays of them, from a parcel.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FileBean)) return false;
        FileBean b = (FileBean) o;
        // Example: beans with package "a" are equal even at different paths; a bean with a package
        // never equals one without, in either direction.
        return apkPackageName.isEmpty() ? b.apkPackageName.isEmpty() && filePath.equals(b.filePath)
                : apkPackageName.equals(b.apkPackageName);
    }

    @Override
    public int hashCode() {
        // Hashes the same field equals compares, so equal beans always share a hash.
        return apkPackageName.isEmpty() ? filePath.hashCode() : apkPackageName.hashCode();
    }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public long getFileCreationDate() { return fileCreationDate; }
    public void setFileCreationDate(long fileCreationDate) { this.fileCreationDate = fileCreationDate; }
    public boolean isSelect() { return isSelect; }
    public void setSelect(boolean select) { isSelect = select; }
    public String getApkName() { return apkName; }
    public void setApkName(String apkName) { this.apkName = apkName; }
    public String getApkPackageName() { return apkPackageName; }
    public void setApkPackageName(String apkPackageName) { this.apkPackageName = apkPackageName; }
    public String getAppIcoPath() { return appIcoPath; }
    public void setAppIcoPath(String appIcoPath) { this.appIcoPath = appIcoPath; }
    public String getMp3Duration() { return mp3Duration; }
    public void setMp3Duration(String mp3Duration) { this.mp3Duration = mp3Duration; }
    public String getMp3AlbumName() { return mp3AlbumName; }
    public void setMp3AlbumName(String mp3AlbumName) { this.mp3AlbumName = mp3AlbumName; }
    public int getVideoId() { return videoId; }
    public void setVideoId(int videoId) { this.videoId = videoId; }
}
