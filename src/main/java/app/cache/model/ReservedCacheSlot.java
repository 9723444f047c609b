package app.cache.model;

/**
 * Empty class that declares no members and carries no state.
 */
public class ReservedCacheSlot {
}
