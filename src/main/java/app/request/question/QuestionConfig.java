package app.request.question;

/**
 * How the questions about a download task are put to the user.
 */
public class QuestionConfig {
}
