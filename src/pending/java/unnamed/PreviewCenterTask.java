/*
 * Moves views inside a PreviewLayout in response to move events. alignMode picks the target: 0 is
 * the preview image, 1 is every selected text overlay, and any other value is the single selected
 * text overlay. onStart centers the target horizontally, onStop centers it vertically, and onMove
 * shifts it by the given deltas. After updating the stored coordinates, each branch calls layout
 * with currentX and currentY plus the view's width and height, so the placement matches the stored
 * position. A missing preview or selection makes the call do nothing.
 */
package unnamed;

import com.valnovan.phonto.PreviewLayout;

import java.util.Iterator;

public final class PreviewCenterTask implements MoveEventListener {

	public final byte alignMode;
	public final PreviewLayout layout;
	
	public PreviewCenterTask( PreviewLayout l, byte alignMode) {
		this.alignMode = alignMode;
		this.layout = l;
	}
	
	// Centers the target horizontally.
	@Override
	public final void onStart() {
		
		PreviewLayout layout = this.layout;
		
		switch(alignMode) {
		
			case 0:
				
				if (layout.previewImageView != null) {
					
					// Example: a layout 1080 wide and a view 400 wide give 0.5 * 680 = 340. A view
					// wider than the layout gets a negative x, and the int cast truncates toward
					// zero, so 0.5 * -101 = -50.5 becomes -50.
					layout.previewImageView.setCurrentX((int)(0.5F * (layout.getWidth() - layout.previewImageView.getWidth())));
					
				}
				
				if (layout.previewImageView != null) {
					
					PreviewImageView imgv = layout.previewImageView;
					// Left and top come from the stored currentX and currentY, and right and
					// bottom add the current width and height, so the view keeps its size.
					imgv.layout(imgv.currentX, 
							imgv.currentY, 
							imgv.currentX + imgv.getWidth(), 
							imgv.currentY + imgv.getHeight());
					
				}
				
				
				
				break;
				
				
			case 1:
				
				
				// Each overlay is centered on its own width, so overlays of different widths end
				// up sharing a center line, not a left edge.
				Iterator<TextOverlayView> iterator = layout.getSelectedTextImageViews().iterator();
				
				
				while (iterator.hasNext()) {
					
					Object element = iterator.next();
					TextOverlayView textImageView = (TextOverlayView) element;
					
					
					textImageView.setCurrentX((int)(0.5F * (layout.getWidth() - textImageView.getWidth())));
					
				}
				
				
				// Placement is applied in one pass after every overlay's x has been updated.
				layoutSelectedViews();
				
				
				break;
				
				
			default:
				
			// The selected overlay is fetched again before each step instead of being kept in a
			// local variable.
			if (layout.getSelectedTextImageView() != null) {	
				TextOverlayView currentTextImageView = layout.getSelectedTextImageView();
				
				
				currentTextImageView.setCurrentX((int)(0.5F * (layout.getWidth() - layout.getSelectedTextImageView().getWidth())));
				
				currentTextImageView = layout.getSelectedTextImageView();
				
				currentTextImageView.layout(currentTextImageView.currentX, 
						currentTextImageView.currentY, 
						currentTextImageView.currentX + currentTextImageView.getWidth(), 
						currentTextImageView.currentY + currentTextImageView.getHeight());
				
			}
				
				break;
			
		}
	}
	
	// Centers the target vertically.
	@Override
	public final void onStop() {

		PreviewLayout layout = this.layout;

		switch(alignMode) {
			
			case 0:
				
				if (layout.previewImageView != null) {
					
					// Example: a layout 1920 high and a view 600 high give 0.5 * 1320 = 660.
					layout.previewImageView.setCurrentY((int)(0.5F * (layout.getHeight() - layout.previewImageView.getHeight())));
					
				}
				
				
				if (layout.previewImageView != null) {
					

					PreviewImageView imgv = layout.previewImageView;
					imgv.layout(imgv.currentX, 
							imgv.currentY, 
							imgv.currentX + imgv.getWidth(), 
							imgv.currentY + imgv.getHeight());
					
				}
				
				
				
				break;
				
				
			case 1:
				
				
				Iterator<TextOverlayView> iterator = layout.getSelectedTextImageViews().iterator();
				
				
				while (iterator.hasNext()) {
					Object element = iterator.next();
					TextOverlayView textImageView = (TextOverlayView) element;
					
					
					// Uses the same centering as onStart, but along the height of each overlay.
					textImageView.setCurrentY((int)(0.5F * (layout.getHeight() - textImageView.getHeight())));
					
					
				}
				
				
				layoutSelectedViews();
				
				
				break;
				
				
			default:
			
			if (layout.getSelectedTextImageView() != null) {
				
				TextOverlayView currentTextImageView = layout.getSelectedTextImageView();
				
				
				currentTextImageView.setCurrentY((int)(0.5F * (layout.getHeight() - layout.getSelectedTextImageView().getHeight())));
				
				
				
				currentTextImageView = layout.getSelectedTextImageView();
				
				currentTextImageView.layout(currentTextImageView.currentX, 
						currentTextImageView.currentY, 
						currentTextImageView.currentX + currentTextImageView.getWidth(), 
						currentTextImageView.currentY + currentTextImageView.getHeight());
				
				
			}
				
				break;
			
		}
		
		
	}
	
	@Override
	public final void onMove(int onMoveX, int onMoveY) {

		PreviewLayout layout = this.layout;
		
		switch(alignMode) {
		
		case 0:
			
			if (layout.previewImageView != null) {
				
				// Deltas are added to the stored position, so a move of (15, -8) on a view at
				// (340, 660) leaves it at (355, 652).
				layout.previewImageView.setCurrentX(layout.previewImageView.getCurrentX() + onMoveX);
				
			}
			
			if (layout.previewImageView != null) {
				
				layout.previewImageView.setCurrentY(layout.previewImageView.getCurrentY() + onMoveY);
				
			}
			
			if (layout.previewImageView != null) {
				
				PreviewImageView imgv = layout.previewImageView;
				imgv.layout(imgv.currentX, 
						imgv.currentY, 
						imgv.currentX + imgv.getWidth(), 
						imgv.currentY + imgv.getHeight());
			
				
			}
			
			
			break;
			
			
			
		case 1:
			
			
			Iterator<TextOverlayView> iterator = layout.getSelectedTextImageViews().iterator();
			
			
			while (iterator.hasNext()) {
				Object element = iterator.next();
				TextOverlayView textImageView = (TextOverlayView) element;
				
				
				// Both axes are updated for every overlay before any of them is laid out.
				textImageView.setCurrentX(textImageView.getCurrentX() + onMoveX);
				
				textImageView.setCurrentY(textImageView.getCurrentY() + onMoveY);
				
			}
			
			// Placement is applied only after the loop, as in the centering callbacks.
			layoutSelectedViews();
			
			
			break;
			
			
			
		default:
		
		if (layout.getSelectedTextImageView() != null) {
			
			TextOverlayView currentTextImageView = layout.getSelectedTextImageView();
			
			
			currentTextImageView.setCurrentX(currentTextImageView.getCurrentX() + onMoveX);
			
			currentTextImageView = layout.getSelectedTextImageView();
			
			currentTextImageView.setCurrentY(currentTextImageView.getCurrentY() + onMoveY);
			
			currentTextImageView = layout.getSelectedTextImageView();
			
			currentTextImageView.layout(currentTextImageView.currentX, 
					currentTextImageView.currentY, 
					currentTextImageView.currentX + currentTextImageView.getWidth(), 
					currentTextImageView.currentY + currentTextImageView.getHeight());
			
			
		}
			
			break;
		
		}
		
	}

	
	/**
	 * Lays out every selected overlay at getCurrentX and getCurrentY with its current width and
	 * height; the case 1 branch of all three callbacks relies on it.
	 */
	public final void layoutSelectedViews() {
		
		PreviewLayout layout = this.layout;
		
		Iterator<TextOverlayView> iterator = layout.getSelectedTextImageViews().iterator();
		
		
		while (iterator.hasNext()) {
			Object element = iterator.next();
			
			
			
			TextOverlayView textImageView = (TextOverlayView) element;
			
			textImageView.layout(
					textImageView.getCurrentX(), 
					textImageView.getCurrentY(), 
					textImageView.getCurrentX() + textImageView.getWidth(), 
					textImageView.getCurrentY() + textImageView.getHeight()
					);
			
			
		}
		
	}
	
	
	
}
