package app.download.core;

/**
 * The manager's cached download task; the manager only holds the field.
 */
public class DownloadTaskInfo {
}
