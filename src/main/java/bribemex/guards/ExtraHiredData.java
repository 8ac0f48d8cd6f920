package bribemex.guards;

/**
 * The extra data of a hired unit. It only stands as a type here; HiredInfoAccess hands it on.
 */
public class ExtraHiredData
{
}
