package resume

import app.json.JsonWrapper
import java.util.Date

/**
 * One resume book the student can submit to (my/book): the book, and the resume submitted to it,
 * if any. The submitted resume's id and title are also read under the names bookId/resumeId and
 * subtitle/resumeName.
 */
class BookEntry(
  @JvmField val id: String,
  @JvmField val title: String,
  @JvmField val linkText: String,
  @JvmField val date: Date?,
  @JvmField var docId: String,
  @JvmField var docTitle: String?,
  @JvmField var isDefaultDoc: Boolean,
) {
  @JvmField var hideDivider = false

  var bookId: String
    get() = docId
    set(value) {
      docId = value
    }

  var resumeId: String
    get() = docId
    set(value) {
      docId = value
    }

  val subtitle: String
    get() = docTitle ?: ""

  val resumeName: String
    get() = docTitle ?: ""

  companion object {
    /** Reads one entry of the "models" array of my/book. */
    @JvmStatic
    fun fromJson(json: JsonWrapper): BookEntry {
      val resume = json.getChild("resume")
      return BookEntry(
        json.getString("_id") ?: "",
        json.getString("name") ?: "",
        json.getString("link") ?: "",
        json.getDate("submission_end"),
        resume.getString("_id") ?: "",
        resume.getString("_label") ?: "",
        resume.getBoolean("default", false),
      )
    }
  }
}
