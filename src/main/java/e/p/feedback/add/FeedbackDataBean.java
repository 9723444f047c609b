/*
 * Serializable record for one feedback category: its ids, its label and hint string resources,
 * flags marking special categories, its selection state, and optional child lists used as
 * sub-menus.
 */
package e.p.feedback.add;

import java.io.Serializable;
import java.util.List;

public class FeedbackDataBean implements Serializable {
	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable.
	 */
	public static final long serialVersionUID = -3754836845709146023L;
	/**
	 * Matched by FeedbackDialog.findItemByCnId; internationId is matched by
	 * findItemByInternationId.
	 */
	public int cnId;
	public int internationId;
	/**
	 * String resource id of the row label, resolved by FeedbackAdapter.getStringSafe.
	 */
	public int contentId;
	public int contentHintId;
	
	public String gameBoostQuestion;
	public String misFileReasonText;
	public String misFileTypeText;
	public String misFileStoreText;
	
	/**
	 * Each flag identifies the item that a FeedbackDialog find method returns for its mode.
	 */
	public boolean isGameBoost;
	public boolean isMisFile;
	public boolean isAppLock;
	public boolean isSgameAcc;
	public boolean isAppMove;
	/**
	 * Selection state; adapters and the find methods write it directly.
	 */
	public boolean isChecked;
	/**
	 * Sub-option lists shown when showDialog runs in GameBoost, MisFileReason or MisFileType mode.
	 */
	public List<FeedbackDataBean> listGameBoost;
	public List<FeedbackDataBean> listMisFileReason;
	public List<FeedbackDataBean> listMisFileType;
	
	@Override
	public String toString() {
		String sb = "FeedBackDataBean [cnid" + "=" + cnId + ", " + 
				"internationid" + "=" + internationId + ", " +
				"contentid" + "=" + contentId + ", " + "gameBoostQue" + "=" + 
				gameBoostQuestion + ", " + "misFileReason" + "=" + 
				misFileReasonText + ", " + "misFileType"+ "=" + 
				misFileTypeText + ", " + "misFileStore"+ "=" + 
				misFileStoreText + ", " + "isGameBoost"+ "=" + 
				isGameBoost + ", " + "isMisFile"+ "=" + 
				isMisFile + ", " + "isAppMove" + "=" +
				isAppMove + ", " + "isChecked" + "=" + 
				isChecked + ", " + "isAppLock" + "=" +
				isAppLock + ", " + "contentHintid" + "=" +
				contentHintId + ", " + "listGameBoost" + "=" +
				listGameBoost + ", " + "listMisFileReason" + "=" +
				listMisFileReason + ", " + "listMisFileType" + "=" +
				listMisFileType + ", " + "isSgameAcc" + "=" + isSgameAcc + "]";
		return sb.toString();
	}
	
	
}
