package picklists;

/**
 * The repository the picklist presenters share. The picks are requested by the picklist screen
 * itself, so it holds no state of its own.
 */
public final class PickListRepository {
    public static PickListRepository instance;
}
