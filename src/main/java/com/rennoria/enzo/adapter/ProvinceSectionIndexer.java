package com.rennoria.enzo.adapter;

import android.widget.SectionIndexer;

/**
 * Maps the sections of a grouped list (for example the letters of the city list) to list
 * positions, from the number of rows in each section. The rows are taken to be in section order,
 * so section i starts where sections 0 to i-1 end; a section with no rows starts where the next
 * one does.
 */
public class ProvinceSectionIndexer implements SectionIndexer {

	private final String[] sections;
	private final int[] counts;
	private final int[] positions;
	private final int count;

	public ProvinceSectionIndexer(String[] sections, int[] counts) {
		this.sections = sections;
		this.counts = counts;
		positions = new int[counts.length];
		int position = 0;
		for (int i = 0; i < counts.length; i++) {
			positions[i] = position;
			position += counts[i];
		}
		count = position;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	/**
	 * The first position of a section; -1 for a section out of range.
	 */
	@Override
	public int getPositionForSection(int section) {
		if (section < 0 || section >= sections.length) {
			return -1;
		}
		return positions[section];
	}

	/**
	 * The section holding a position; -1 for a position outside the rows counted.
	 */
	@Override
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= count) {
			return -1;
		}
		for (int i = 0; i < positions.length; i++) {
			if (position < positions[i] + counts[i]) {
				return i;
			}
		}
		return -1;
	}
}
