package ad.download;

/** What an ad's downloaded app was (from its download record's extra), once it is installed. */
public class AdInfo {
    private String appId;
    private int resType;
    private int sugType;
    private String des;
    private int xPosition;
    private boolean hot;
    private String fbPos;

    public String getAppId() { return appId; }

    public void setAppId(String appId) { this.appId = appId; }

    public void setResType(int resType) { this.resType = resType; }

    public void setSugType(int sugType) { this.sugType = sugType; }

    public void setDes(String des) { this.des = des; }

    public void setXPosition(int xPosition) { this.xPosition = xPosition; }

    public void setHot(boolean hot) { this.hot = hot; }

    public void setFbPos(String fbPos) { this.fbPos = fbPos; }
}
