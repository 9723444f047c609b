package app.request.question;

/**
 * The dialog that puts a Question to the user; DialogFactory builds its Dialog.
 */
public class QuestionDialog {
}
