package com.torravel.foreign.domain.measure.repository;

/**
 * Measurement data kept in the local database. Callers on the launch path only create it.
 */
public class MeasureRepository {
}
