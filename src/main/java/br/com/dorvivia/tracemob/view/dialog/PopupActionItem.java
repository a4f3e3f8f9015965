package br.com.dorvivia.tracemob.view.dialog;

/**
 * Item do popup: o id da ação e o título mostrado.
 */
public class PopupActionItem {

	private final int actionId;
	private final String title;

	public PopupActionItem(int actionId, String title) {
		this.actionId = actionId;
		this.title = title;
	}

	public int getActionId() {
		return actionId;
	}

	public String getTitle() {
		return title;
	}
}
