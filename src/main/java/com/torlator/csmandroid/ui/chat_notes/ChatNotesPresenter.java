/*
 * Holds the state the notes screen works from: the repository, the Chat that rendering and saving
 * read as notes, and the loaded flag that gates the fetch in onResume.
 */
package com.torlator.csmandroid.ui.chat_notes;

import app.event.Chat;
import app.event.EventRepository;
import app.mvp.BasePresenter;
import app.mvp.PresenterFactory;
import app.click.ChatNotesView;

public final class ChatNotesPresenter extends BasePresenter<ChatNotesView> {

  public final EventRepository repository;
  public Chat notes;
  public boolean loaded;

  public ChatNotesPresenter(EventRepository repository) {
    super();
    this.repository = repository;
  }

  public static final class ChatNotesPresenterFactory implements PresenterFactory {
    public final EventRepository repository;

    public ChatNotesPresenterFactory(EventRepository repository) {
      this.repository = repository;
    }

    /**
     * Each call makes a new presenter that shares the factory's repository.
     */
    @Override
    public BasePresenter create() {
      return new ChatNotesPresenter(repository);
    }
  }
}
