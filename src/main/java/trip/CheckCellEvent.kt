package trip

/** Posted on EventBus by the detector alarm: time to read the serving cell again. */
class CheckCellEvent
