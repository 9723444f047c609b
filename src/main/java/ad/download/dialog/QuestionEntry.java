package ad.download.dialog;

/** The current question of one ad app (replaced as the user answers). */
public class QuestionEntry {
    private Question question;

    public QuestionEntry(Question question) {
        this.question = question;
    }

    public Question getQuestion() { return question; }

    public void setQuestion(Question question) { this.question = question; }
}
