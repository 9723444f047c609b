package app.request.question;

/**
 * One question put to the user about a download task.
 */
public class Question {
}
