package app.request.question;

/**
 * Tracks the questions of a running download task.
 */
public class QuestionManager {
}
